package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the BoolCollection.
 */
public interface IBoolCollection extends no.zenlara.messages.documentmessages.IKeyValuePair {

  /**
   * Get the getValue field.
   *
   * @return The getValue field of BoolCollection
   */
  public ArrayList getValue();

  /** 
   * Add the argument to the value field list.(not replacing)
   *
   * @param item The boolean to add to the value list.
   */
  public void addToValue(boolean item);

  /**
   * Set the setValue field.
   *
   * @param value The value to set for the setValue field.
   */
  public void setValue(ArrayList value);





}
