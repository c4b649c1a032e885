// Stand-in for the VPN SDK's partner API user (the answer of a login).
package com.anchorfree.partner.api.response;


public class User {
}
