/*
 * Named enumeration type; getEnums yields its declared values in order.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;

public interface IEnum extends IType {

    Enumeration getEnums();
}
