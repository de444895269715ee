/*
 * Property error raised while resolving the network settings, carrying the property name.
 */
package no.zenlara.net;

import no.zenlara.util.PropertyException;

public class NetPropertyException
  extends PropertyException
{
  NetPropertyException(final String prop, final String msg)
  {
    super(prop, msg);
  }
}
