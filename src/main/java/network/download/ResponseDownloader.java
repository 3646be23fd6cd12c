/*
 * Turns an open HttpURLConnection and its request into a RequestResponse, throwing IOException on
 * failure.
 */
package network.download;

import com.instabug.library.networkv2.RequestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import request.BugRequest;

public interface ResponseDownloader {
    RequestResponse download(HttpURLConnection httpUrlConnection, BugRequest request) throws IOException;
}
