package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Navigation modifiers to generate autofiltering with a
 * <code>no.zenlara.ds.search.NavigationPoint</code>.
 * Autofiltering is a variant of navigation for a certain attribute and value
 * which is the same as the attribute value and value of the modifier. <p>
 *
 * This modifier is bound to a {@link no.zenlara.ds.search.INavigator navigator} if it is
 * obtained from one of the following methods:<ul>
 * <li> {@link no.zenlara.ds.search.INavigator#iterator} or
 *  {@link no.zenlara.ds.search.INavigator#getPoints}
 * </ul>
 * However, if it is copied, detached or persistable, it behaves as as not bound to a
 * navigator. {@link #isDetached} decides which is the case. This class is
 * immutable. <p>
 *
 * This class is used by: <ul>
 * <li>{@link ModifyMode}
 * <li>{@link no.zenlara.ds.search.Navigation.AdjustmentGroup.Adjustment}
 * </ul>
 * @see IModifier
 */
final class NavigationPoint
      implements IModifier, Serializable
{
private final Navigator navigator;
private final String attribute, name, value;
private final int count;
private final boolean interval;
/**
 * The value -1 marks the ratio as not yet computed; getDocumentRatio fills it in on first use.
 */
private double docRatio = -1d;
private String lower, upper;

NavigationPoint (NavigationPoint point)
{
      this (point, true);
}

NavigationPoint (NavigationPoint point, boolean detach)
{
      this.navigator = detach ? null : point.navigator;
      // The ratio is read from the source before the navigator is dropped, because a detached
      // point cannot compute it later.
      if (detach) this.docRatio = point.getDocumentRatio();
      this.attribute = point.attribute;
      this.name = point.name;
      this.value = point.value;
      this.count = point.count;
      this.interval = point.interval;
      this.lower = point.lower;
      this.upper = point.upper;
}


public NavigationPoint(Navigator navigator,
                String name, String value, int count)
{
      this.navigator = navigator;
      // The attribute is taken from the navigator, so a null navigator throws NullPointerException
      // here.
      this.attribute = this.navigator.getModifier();
      this.name  = name;
      this.value = value;
      this.count = count;

      // A value counts as an interval only on a range navigator and only if it contains a
      // semicolon. It is then assumed to be bracketed, so [0365;0367] gives lower 0365 and upper
      // 0367.
      int index = this.value.indexOf(";");
      this.interval = this.navigator.getType().isRange() && index != -1;
      this.lower = interval ? value.substring(1, index) : null;
      this.upper = interval ? value.substring(index+1, value.length() - 1) : null;
}

/** If <code>true</code>, this value is a range of some kind. */
boolean isInterval ()
{
  return interval;
}



/**
 * @see IModifier#getNavigator
 */
public INavigator getNavigator()
{
      return navigator;
}

public String getAttribute()
{
      return attribute;
}

public String getName()
{
      return name;
}

public String getValue()
{
      return value;
}

public String toString()
{
      StringBuffer b = new StringBuffer();
      writeToBuffer(0, 2, b);
      return "Modifier[" + attribute +
                    "->" + b.toString().trim()
                  + "]";
}

/**
* Writes this object to the given buffer and returns number of written characters.
* @param indent initial indent should be 0
* @param increment indent spacing value used for formatted output
* @param b buffer to write to
*/
int writeToBuffer (int indent, int increment, StringBuffer b)
{
  // Returns only the characters this call appended, measured from the buffer's starting length.
  int size = b.length();
  char[] chars = new char[indent];
  Arrays.fill(chars, ' ');
  String ind = new String(chars);
  b.append(ind + "Name:" + name);
  if (interval)
      b.append (" Interval: " + lower + "->" + upper);
  b.append(" Value:" + value);
  b.append(" Count:" + count);
  return b.length() - size;
}

public int getCount()
{
    return count;
}

public double getDocumentRatio()
{
  // Computed once and then cached: a count of 25 out of 100 documents gives 0.25. A zero document
  // count gives Infinity or NaN rather than an exception.
  if (docRatio < 0) docRatio = ((double) count) / navigator.getResult().getDocCount();
  return docRatio;
}


public IModifier detach()
{
  // A point that is already detached is returned as is, so the same instance is shared.
  return isDetached() ? this : new NavigationPoint (this);
}

public boolean isDetached()
{
  return navigator == null;
}

/** Tests for equality.
 * Tests values for {@link #getNavigator()},<code>attribute</code>,
 * <code>name</code>, <code>value</code> and
 * <code>count</code>. If the navigator of either is <code>null</code>,

 * this value is not tested for equality.
 * Normally, this happens when one of the modifiers was persisted. <p>
 *
 * Here is some example code copying a navigator
 * (by re-instantiation via stream).
 * with method {@link Navigator#detach()}
<pre>INavigator orgnav;
ObjectInputStream in;
ObjectOutputStream out;
Navigator copy;
Iterator i;

for (out.writeObject(orgnav.detach()),
     copy = (Navigator) in.readObject(),
     i=orgnav.iterator(),
     j=copy.iterator();
          i.hasNext() && j.hasNext();)
{
      NavigationPoint orgpoint = (NavigationPoint) i.next();
      NavigationPoint copypoint = (INavigationPoint) j.next();
      assertEquals(orgpoint, copypoint);
}</pre>
 */
public boolean equals(Object object)
{
      if (this == object) return true;
      else if (object == null || ! (object instanceof NavigationPoint)) return false;

      NavigationPoint point = (NavigationPoint) object;
      // The navigator is compared only when both points have one. A detached point therefore
      // equals matching points from any navigator.
      return (navigator == null || point.navigator  == null
                ? true : navigator.equals(point.navigator))
                && eq(attribute, point.attribute)
                && eq(name, point.name)
                && eq(value, point.value)
                && count == point.count
                && interval == point.interval
                && (! interval || (eq(lower, point.lower) && eq(upper, point.upper)));
}

private static final boolean eq (Object s1, Object s2)
{
    return s1 == null ? s2 == null : s1.equals(s2);
}

private static final int hc (int factor, Object obj)
{
    return obj == null ? factor : factor * obj.hashCode();
}

private static final int hc (int factor, int val)
{
    return factor * val;
}

public int hashCode()
{
    int ACCUM = 37;
    int PRIME_A = 5;
    int PRIME_B = 7;
    int PRIME_C = 11;
    int PRIME_D = 13;
    int PRIME_E = 17;
    int PRIME_F = 19;

    int hc = ACCUM;

    // The navigator is left out so the hash stays consistent with equals, which may ignore it. A
    // null field contributes only its factor.
    hc += hc (PRIME_A, attribute);
    hc += hc (PRIME_B, name);
    hc += hc (PRIME_C, value);
    hc += hc (PRIME_D, count);
    hc += hc (PRIME_E, lower);
    hc += hc (PRIME_F, upper);

    return hc;
}



} // End of NavigationPoint
