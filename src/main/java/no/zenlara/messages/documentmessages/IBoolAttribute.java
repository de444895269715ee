package no.zenlara.messages.documentmessages;

/**
 * A documented interface for the BoolAttribute.
 */
public interface IBoolAttribute extends no.zenlara.messages.documentmessages.IKeyValuePair {

  /**
   * Get the getValue field.
   *
   * @return The getValue field of BoolAttribute
   */
  public boolean getValue();

  /**
   * Set the setValue field.
   *
   * @param value The value to set for the setValue field.
   */
  public void setValue(boolean value);





}
