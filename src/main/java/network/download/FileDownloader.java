/*
 * Reads an HTTP response into a RequestResponse: it records the status code and parsed headers,
 * then, if the request names a target file, copies the response stream into that file and sets the
 * file as the body. An IOException from the status call, opening the stream or reading is thrown
 * to the caller; the connection is disconnected at the end of the method.
 */
package network.download;

import com.instabug.library.networkv2.RequestResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import com.instabug.library.util.InstabugSDKLogger;

import request.BugRequest;

public final class FileDownloader extends BaseDownloader {

    @Override
    public RequestResponse download(HttpURLConnection connection, BugRequest request) throws IOException {
        RequestResponse requestResponse = new RequestResponse();

        int responseCode = connection.getResponseCode();
        requestResponse.setResponseCode(responseCode);

        requestResponse.setHeaders(HeaderParser.parseHeaders(connection));

        // With no target file the stream is never opened and the body ends up null.
        File responseBody = request.file;
        if (responseBody != null) {
            // if file is not null run this block
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = connection.getInputStream();
                fileOutputStream = new FileOutputStream(responseBody);

                int data;
                // Copies one byte per read call until read returns -1 at the end of the stream.
                while ((data = inputStream.read()) != -1) {
                    fileOutputStream.write(data);
                }
            } finally {
                // Flush and close are tried separately and their errors only logged, so a failed
                // flush still lets close run.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        InstabugSDKLogger.e("IBG-Core", "Error while closing output stream");
                    }

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        InstabugSDKLogger.e("IBG-Core", "Error while closing output stream");
                    }
                }

                // Unlike the output stream, an IOException from closing the input stream is thrown
                // to the caller.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } else {
            requestResponse.setResponseBody(null);
        }

        requestResponse.setResponseBody(responseBody);

        connection.disconnect();

        return requestResponse;
    }
}
