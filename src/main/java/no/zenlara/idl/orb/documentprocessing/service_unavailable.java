package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.UserException;

/**
* Thrown when the server fails to provide the current service.
*/
public final class service_unavailable extends UserException {

  /** Reason why the service is not available. */
  public String what = null;

  /** Default constructor. Required to create the UserException */
  public service_unavailable() {
    // The repository id is the exception message and carries no reason.
    super(service_unavailableHelper.id());
  }

  /** No detail constructor. */
  public service_unavailable(final String what) {
    super(service_unavailableHelper.id());
    this.what = what;
  }

  /** Constructs an UserException with a reason. String is used as argument to stringified constructor. */
  public service_unavailable(final String reason, final String what ) {
    // The reason is appended to the repository id after two spaces to form the message; what holds
    // the detail separately.
    super(service_unavailableHelper.id() + "  " + reason);
    this.what = what;
  }
  
}
