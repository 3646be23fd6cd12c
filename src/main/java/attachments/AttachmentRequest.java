/*
 * Request object carrying an attachment list, created empty, and a disposable payload alongside
 * the base request parameters.
 */
package attachments;

import reactive.Disposable;
import requests.BaseRequest;

import java.util.ArrayList;

public final class AttachmentRequest extends BaseRequest {
    public ArrayList attachments;
    public Disposable payload;

    public AttachmentRequest(final RequestParams requestParams) {
        super(requestParams);
        this.attachments = new ArrayList<>();
    }
}
