package model.exceptions;

/**
 * A failure of the model's own rules, reported to the callers of the session beans.
 */
public class DIFModelException extends Exception
{
	/**
	 * Every Exception is Serializable, and this fixes the serialized form's id.
	 */
	private static final long serialVersionUID = 1L;
}
