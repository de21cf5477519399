// Stand-in for the Brightcove Player SDK (com.brightcove.player.exception): the download folder cannot be used.
package com.brightcove.player.exception;

public class InvalidDownloadPathException extends RuntimeException {
    public InvalidDownloadPathException(String message) {
        super(message);
    }
}
