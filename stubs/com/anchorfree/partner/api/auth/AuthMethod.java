// Stand-in for the VPN SDK's partner API sign-in method (e.g. "anonymous"); the stand-in backend
// signs in with any method.
package com.anchorfree.partner.api.auth;


public class AuthMethod {
    public AuthMethod(String type) {
    }
}
