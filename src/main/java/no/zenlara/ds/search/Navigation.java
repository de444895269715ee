package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.zenlara.util.ListHash;

/**
 * Builds ups filter terms from parsed navigations.
 * The navigation class holds a collection of {@link IAdjustmentGroup adjustment groups}
 * where each group represents a navigation entry
 * in the {@link IQueryResult#getNavigation query result navigation}. <p>
 *
 * Adjustments (or modifications) to the navigation groups may add or exclude or
 * complete groups. For example, many navigation results may hold a lot of
 * determiner words because these are common regardless of context.
 * By remvoing a
 * {@link IAdjustmentGroup adjustment group}
 * with with <code>file-words</code>, the determiners should be removed.
 * <code>Filetype</code> filter terms.
 * Alternatively, the group could be adjusted to exclude the determiners.
 * <p>
 * The {@link ModifyMode modifier mode}
 * affect the generation of navigate query filter-terms. See {@link ModifyMode} for
 * details.
 * <p>
 *
 * Few convenience methods are available for adjusting a specific navigator since this
 * may be obtained with <code>{@link #getGroup(String) getGroup(String navigatorAttribute}</code>.
 * Thus,  two-level iteration looks like this:
<pre>for (Iterator i=navigation.iterator(); i.hasNext();)
{
      IAdjustmentGroup group = (IAdjustmentGroup) i.next();
      for (Iterator j=group.iterator(); j.hasNext();)
      {
            IAdjustment adjustment = (IAdjustment) j.next();
      }
}
</pre>
 *
 * @see no.zenlara.ds.search.IAdjustmentGroup
 * @see AdjustmentGroup
 */
public final class Navigation implements INavigation, Serializable
{

/**
 * Holds every group in insertion order, which is also the order of the navigation filter term.
 * groupsMap indexes the same groups by navigator name, so both must always change together.
 */
private final List groups = new ArrayList ();
private final ListHash groupsMap = new ListHash (); // navigator name to adjustment groups

// --------------- copying ---------------

private final class AdjustmentGroup implements IAdjustmentGroup, Serializable
{
/**
 * Holds adjustments in insertion order, while adjustmentMap keys them by modifier name. When names
 * repeat, the list keeps both and the map points to the latest.
 */
private final List adjustments = new ArrayList();
private final Map adjustmentMap = new HashMap();
private final INavigator navigator;
private final String navigatorName, navigatorAttr;

/** Copies detached navigator, navigator name and attribute. */
private AdjustmentGroup (AdjustmentGroup group)
{
    // A group built from a name and an attribute has a null navigator, and its copy stays null.
    Navigator orgnav = (Navigator) group.navigator;
    navigator = orgnav == null ? null : new Navigator(orgnav);
    navigatorName = group.navigatorName;
    navigatorAttr = group.navigatorAttr;
    try {
        // Re-adding runs check again. The rebuilt adjustments keep mode, name, value and
        // modifier.
        for (Iterator i=group.adjustments.iterator(); i.hasNext();)
        {
            Adjustment orgadj = (Adjustment) i.next();
            Adjustment copy = new Adjustment (orgadj);
            check (copy.getModifyMode());
            add (copy);
        }
    }
    catch (ModifierException e)
    {
        // The source group already passed check with the same modes, so a failure here is rethrown
        // unchecked.
        throw new RuntimeException (this + " got " + e +
                                    " when copying from " + group);
    }
}

private final void check (ModifyMode mode)
throws ModifierException
{
  // Groups without a navigator skip this check, so they accept range modes as well.
  if (navigator != null
  && mode.isRequiresRange()
  && ! navigator.getType().isRange()
  )
    throw new ModifierException (this +
        " cannot navigate on " + navigator + ", of type "
        + navigator.getType()+ ", "
        + mode + " requires range support");
}

public AdjustmentGroup (String name, String attr)
{
  this (null, name, attr);
}

public AdjustmentGroup (INavigator navigator)
{
  this (navigator, navigator.getName(), navigator.getModifier());
}

private AdjustmentGroup (INavigator navigator, String name, String attr)
{
      this.navigator = navigator;
      this.navigatorName = name;
      this.navigatorAttr = attr;
}

// --------------- attributes ---------------


public INavigation getNavigation ()
{
  return Navigation.this;
}

public int getIndex ()
{
  // This is the index among groups that share this navigator name, not among all groups. It is -1
  // once the group has been removed.
  List groups = Navigation.this.groupsMap.getValues(navigatorName);
  return groups.indexOf(this);
}


/**
 * @see IAdjustmentGroup#getNavigator
 */
public INavigator getNavigator()
{
      return navigator;
}

public String getNavigatorName()
{
      return navigatorName;
}

public String getNavigatorAttribute()
{
      return navigatorAttr;
}


public IAdjustment add (IModifier modifier)
{
      // INCLUDE never requires a range, so check cannot throw here. Any ModifierException is
      // turned into an IllegalStateException.
      try {
          return add (ModifyMode.INCLUDE, modifier);
      }
      catch (ModifierException e)
      {
          throw new IllegalStateException(
            this + " got " + e + " when adding " + ModifyMode.INCLUDE + " on " + modifier);
      }
}

public IAdjustment add (String name, String value)
{
  try {
      return add (ModifyMode.INCLUDE, name, value);
  }
  catch (ModifierException e)
  {
      throw new IllegalStateException(
        this + " got " + e + " when adding " + ModifyMode.INCLUDE + " on " +
                name + ":" + value);
  }

}

public IAdjustment add (ModifyMode mode, IModifier modifier)
throws ModifierException
{
      check (mode);
      // Stores a detached modifier so the adjustment does not hold on to the navigator and its
      // result.
      return add (new Adjustment (mode, modifier.detach()));
}

public IAdjustment add (ModifyMode mode, String name, String value)
throws ModifierException
{
      check (mode);
      return add (new Adjustment (mode, name, value));
}

private IAdjustment add (IAdjustment a)
{
  adjustments.add(a);
  // A second adjustment with the same modifier name replaces the map entry. After that, get and
  // remove(String) reach only the latest one.
  adjustmentMap.put(a.getModifierName(), a);
  return a;
}

public IAdjustment get (String modifierName)
{
      return (Adjustment) adjustmentMap.get(modifierName);
}

public void remove (String modifierName)
{
      remove (get(modifierName));
}

public void remove (IAdjustment adjustment)
{
  // Null and unknown adjustments are ignored.
  if (adjustment != null && adjustments.remove(adjustment)
      && adjustmentMap.get(adjustment.getModifierName()) == adjustment)
    adjustmentMap.remove(adjustment.getModifierName());
}

public Iterator iterator()
{
      return adjustments.iterator();
}

public int size()
{
      return adjustments.size();
}

public boolean isEmpty()
{
      return adjustments.isEmpty();
}

public void clear()
{
      adjustments.clear ();
      adjustmentMap.clear ();
}


public String getFilterTerm()
{
  StringBuffer b = new StringBuffer();

  orString(b);
  return b.toString();
}

private void orString(StringBuffer buffer)
{
  // An empty group contributes nothing. A single adjustment keeps its own prefix; several are
  // written without prefixes, space separated, inside one +( ... ) group.
  if (adjustments.isEmpty()) return;

  if (adjustments.size() == 1)
  {
    buffer.append
        ((((IAdjustment) adjustments.get(0)).getFilterTerm()));
  }
  else {
     buffer.append("+(");
      for (Iterator i=adjustments.iterator(); i.hasNext();){
        Adjustment adjustment = (Adjustment) i.next();
        buffer.append(adjustment.getFilterTerm(false));
        if (i.hasNext()) buffer.append(" ");
      }
      buffer.append(")");
  }

}

public String toString()
{
  return new StringBuffer()
  .append ("AdjustmentGroup[")
  .append (navigatorAttr)
  .append ("/")
  .append (navigatorName)
  .append ("->")
  .append (adjustments)
  .append ("(")
  .append (navigator)
  .append (")")
  .append ("]")
  .toString();
}


private final class Adjustment implements IAdjustment, Serializable
{
private final ModifyMode mode;

private final IModifier modifier;
private final String name, value;

public IAdjustmentGroup getAdjustmentGroup()
{
       return AdjustmentGroup.this;
}

public int getIndex()
{
      return AdjustmentGroup.this.adjustments.indexOf(this);
}

/** Copies data */
private Adjustment (Adjustment adj)
{
    // Fails with ClassCastException for modifiers that are not NavigationPoint. The one-argument
    // NavigationPoint constructor returns a detached copy.
    NavigationPoint orgnp = (NavigationPoint) adj.modifier;
    this.modifier = orgnp == null ? null : new NavigationPoint(orgnp);
    this.mode = adj.mode;
    this.name = adj.name;
    this.value = adj.value;
}

public Adjustment (ModifyMode mode, String name, String value)
throws ModifierException
{
      this (mode, null, name, value);
}

public Adjustment (ModifyMode mode, IModifier modifier)
throws ModifierException
{
      // The modifier name becomes this adjustment's key in adjustmentMap.
      this (mode, modifier, modifier.getName(), modifier.getValue());
}

private Adjustment (ModifyMode mode, IModifier modifier, String name, String value)
{
      this.mode = mode;
      this.modifier = modifier;
      this.name = name;
      this.value = value;
}

public ModifyMode getModifyMode()
{
      return this.mode;
}

public IModifier getModifier()
{
  return this.modifier;
}

public String getModifierName()
{
      return name;
}

public String getModifierValue()
{
      return value;
}

public String getFilterTerm()
{
  return getFilterTerm(true);
}

public String getFilterTerm(boolean includePrefix)
{
  // Builds a new FilterTerm on each call.
  return filterTerm().toString(includePrefix);
}

private FilterTerm filterTerm()
{
      // A modifier's value goes through buildValueString, so a BELOW or ABOVE mode on a point
      // that is not an interval still gives an open range. A value given by name is used raw.
      return mode.filterTerm (navigatorAttr, modifier == null ? value : mode.buildValueString (modifier));
}

public String toString()
{
  return new StringBuffer()
  .append ("Adjustment[")
  .append (mode)
  .append ("->")
  .append (name).append (":").append (value)
  .append ("(")
  .append (modifier)
  .append (")")
  .append ("]")
  .toString();
}

} // End of Adjustment



} // End of AdjustmentGroup

// --------------- Navigation ---------------

public Navigation () {}

/** Copies the navigation. <p>
 * All navigators are {@link INavigator#detach() detached} and thus
 * do not store teh entire search result, but only the count for the
 * given navigation point. The adjustment modes are preserved.
 */
public Navigation (INavigation nav)
{
  // Only Navigation instances can be copied; any other INavigation throws ClassCastException.
  Navigation navigator = (Navigation) nav;

  for (Iterator i=navigator.groups.iterator(); i.hasNext();)
  {
    AdjustmentGroup orig = (AdjustmentGroup) i.next();
    // Each copied group gets a new navigator and new adjustments.
    AdjustmentGroup copy = new AdjustmentGroup (orig);
    groups.add(copy);
    groupsMap.add(copy.getNavigatorName(), copy);
  }
}


private IAdjustmentGroup[] toArray (List ags)
{
      int size = ags.size();
      // Returns a new array on every call.
      return (IAdjustmentGroup[]) ags.toArray(new IAdjustmentGroup[size]);
}

// --------------- groups container ---------------

public void clear()
{
      groups.clear();
      groupsMap.clear();
}

public boolean isEmpty()
{
      return groups.isEmpty();
}

public IAdjustmentGroup add (String name, String attr)
{
      return add (new AdjustmentGroup(name, attr));
}

public IAdjustmentGroup add (INavigator navigator)
{
      // Detaches the navigator first so the group does not hold the full search result.
      return add (new AdjustmentGroup(navigator.detach()));
}

private IAdjustmentGroup add (AdjustmentGroup ag)
{
       groups.add(ag);
       groupsMap.add (ag.getNavigatorName(), ag);
       return ag;
}

public void remove (String navigatorName)
{
            // Iterates over a copy because remove(group) changes this name's list in groupsMap
            // during the loop.
            List copy = new ArrayList(groupsMap.getValues(navigatorName));
            for (Iterator i=copy.iterator(); i.hasNext();)
                  remove ((IAdjustmentGroup) i.next());
}

public void remove (IAdjustmentGroup group)
{
            // Only a group that was still in the list is also removed from the map.
            if (groups.remove(group))
                  groupsMap.remove(group.getNavigatorName(), group);
}

public Iterator iterator()
{
      return groups.iterator();
}

public Iterator iterator(String navigatorName)
{
      return groupsMap.getValues(navigatorName).iterator();
}

public int size()
{
      return groups.size();
}

public int size(String navigatorName)
{
      return groupsMap.getValues(navigatorName).size();
}

public boolean containsGroups(String navigatorName)
{
      return ! groupsMap.getValues(navigatorName).isEmpty();
}

public IAdjustmentGroup[] getGroups(String navigatorName)
{
      return toArray(groupsMap.getValues(navigatorName));
}

public IAdjustmentGroup getGroup(String navigatorName, int index)
{
      // Throws IndexOutOfBoundsException when the index lies outside the groups for that name.
      return (IAdjustmentGroup) groupsMap.getValues(navigatorName).get(index);
}

public IAdjustmentGroup getGroup(String navigatorAttr)
{
      // Looks up by navigator name and returns the first group added under it, or null if there is
      // none.
      return containsGroups(navigatorAttr)
                        ? getGroup(navigatorAttr, 0)
                        : null;
}

public IQuery createNavigatedQuery()
{
      IQuery q = new Query();
      instrument(q);
      return q;
}

public IQuery createNavigatedQuery (IQuery orgq)
{
      IQuery q = new Query(orgq);
      instrument(q);
      return q;
}

private void instrument (IQuery query)
{
      StringBuffer buffer = new StringBuffer();
      for (Iterator i=groups.iterator(); i.hasNext();)
      {
            AdjustmentGroup group = (AdjustmentGroup) i.next();
            group.orString(buffer);
            // Empty groups still add a separator. Trim removes the outer spaces, but inner double
            // spaces may remain.
            if (i.hasNext()) buffer.append(" ");
      }

      String term = buffer.toString().trim();
      // With no adjustments, no parameter is set, and the query keeps any NAVIGATION_FILTERTERM it
      // already had.
      if (term.length () == 0) return;

      query.getSearchParameters()
       .setParameter (new SearchParameter(BaseParameter.NAVIGATION_FILTERTERM, term));
}

// --------------- misc ---------------


public String toString()
{
      return "Navigation[" + groupsMap + "]";
}

} // End of Navigation
