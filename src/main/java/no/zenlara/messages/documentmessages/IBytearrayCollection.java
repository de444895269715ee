package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the BytearrayCollection.
 */
public interface IBytearrayCollection extends no.zenlara.messages.documentmessages.IKeyValuePair {

  /**
   * Get the getValue field.
   *
   * @return The getValue field of BytearrayCollection
   */
  public ArrayList getValue();

  /** 
   * Add the argument to the value field list.(not replacing)
   *
   * @param byteArray The byte array to add to the value list.
   */
  public void addToValue(byte[] byteArray);

  /**
   * Set the setValue field.
   *
   * @param value The value to set for the setValue field.
   */
  public void setValue(ArrayList value);





}
