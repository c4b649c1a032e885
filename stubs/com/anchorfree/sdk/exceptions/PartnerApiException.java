// Stand-in for the VPN SDK's partner backend error; getContent() is its reason, e.g. "NOT_AUTHORIZED".
package com.anchorfree.sdk.exceptions;

import f.b.i.o.n;

public class PartnerApiException extends n {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
