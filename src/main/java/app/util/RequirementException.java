/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package app.util;

public class RequirementException extends RuntimeException {
    public RequirementException(String message) {
        super(message);
    }
}
