/*
 * Declares an empty class with no members in the net package.
 */
package no.zenlara.net;

class MultipleDaemonSocketManagers$1 {
}
