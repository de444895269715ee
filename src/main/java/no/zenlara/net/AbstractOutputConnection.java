/*
 * Empty base type for output connections; it adds no members.
 */
package no.zenlara.net;

abstract class AbstractOutputConnection implements IOutputConnection {
}
