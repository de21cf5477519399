// Stand-in for the Zendesk Core SDK (com.zendesk.service): why a call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
