package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the BatchStatus.
 */
public interface IBatchStatus extends no.zenlara.messages.documentmessages.IBatchStatusCheetahMessage {

  /**
   * Get the getStage field.
   *
   * @return The getStage field of BatchStatus
   */
  public no.zenlara.messages.documentmessages.batch_stage getStage();

  /**
   * Set the setStage field.
   *
   * @param stage The stage to set for the setStage field.
   */
  public void setStage(no.zenlara.messages.documentmessages.batch_stage stage);
  /**
   * Get the getErrors field.
   *
   * @return The getErrors field of BatchStatus
   */
  public ArrayList getErrors();

  /** 
   * Add the argument to the errors field list.(not replacing)
   *
   * @param error The error to add to the errors list.
   */
  public void addToErrors(no.zenlara.messages.documentmessages.IDocumentError error);

  /**
   * Set the setErrors field.
   *
   * @param errors The errors to set for the setErrors field.
   */
  public void setErrors(ArrayList errors);





}
