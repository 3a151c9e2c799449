package progress.message.zclient;

/**
 * Marks the parameters that a client hands over when it connects or resumes a connection.
 */
public interface IResumeCredentials {
}
