package app.reports;

/**
 * Five upload stages for a report; the declaration order fixes their ordinal values.
 */
public enum UploadStatus {
    IN_PROGRESS,
    READY_TO_BE_SENT,
    LOGS_READY_TO_BE_UPLOADED,
    ATTACHMENTS_READY_TO_BE_UPLOADED,
    NOT_AVAILABLE
}
