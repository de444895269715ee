package no.zenlara.messages.documentmessages;

/**
 * A documented interface for the BytearrayAttribute.
 */
public interface IBytearrayAttribute extends no.zenlara.messages.documentmessages.IKeyValuePair {

  /**
   * Get the getValue field.
   *
   * @return The getValue field of BytearrayAttribute
   */
  public byte[] getValue();

  /**
   * Set the setValue field.
   *
   * @param value The value to set for the setValue field.
   */
  public void setValue(byte[] value);





}
