// Stand-in for the VPN SDK's logging settings; c is the logging level.
package com.anchorfree.vpnsdk;


public class LoggingSettings {
    public int c;
}
