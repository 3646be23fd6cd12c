/*
 * Mutable record of one network request for metrics. It holds timing, the address and method,
 * headers, content types, errors, radio details, body sizes and a background flag. Its text form
 * covers only some of these fields and ends with fixed null placeholders for the bodies and the
 * session id.
 */
package app.metrics2;

public final class ApmNetworkLog {

    /**
     * Boxed, so it can be null; toString then prints "null".
     */
    public Long startTime;

    public String url;

    public String method;

    public String requestHeaders;

    public String responseHeaders;

    public String requestContentType;

    public String responseContentType;

    public String errorMessage;

    public String carrier;

    public String radio;

    public String serverErrorMessage;

    public String graphQlQueryName;

    public String traceId;

    public int clientErrorCode;

    public long totalDuration;

    public int responseCode;

    public long requestBodySize;

    public long responseBodySize;

    public boolean executedInBackground;

    /**
     * Starts at -1 instead of the default 0.
     */
    public long id = -1L;

    public boolean modified = false;

    /**
     * The carrier, radio, server error, GraphQL name, trace id, client error code, background
     * flag, id and modified fields are left out of this string.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("APMNetworkLog{startTime=");
        sb.append(this.startTime);
        sb.append(", url='");
        sb.append(this.url);
        sb.append("', method='");
        sb.append(this.method);
        sb.append("', requestHeaders='");
        sb.append(this.requestHeaders);
        sb.append("', responseHeaders='");
        sb.append(this.responseHeaders);
        sb.append("', requestContentType='");
        sb.append(this.requestContentType);
        sb.append("', responseContentType='");
        sb.append(this.responseContentType);
        sb.append("', errorMessage='");
        sb.append(this.errorMessage);
        sb.append("', totalDuration=");
        sb.append(this.totalDuration);
        sb.append(", responseCode=");
        sb.append(this.responseCode);
        sb.append(", requestBodySize=");
        sb.append(this.requestBodySize);
        sb.append(", responseBodySize=");
        return android.support.v4.media.session.a_2.f(sb, this.responseBodySize,
                ", requestBody='null', responseBody='null', sessionId= null}");
    }
}
