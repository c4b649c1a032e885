package core.sdk.api;

/**
 * The credentials loader's policy; the VPN service uses the default one, which has no settings.
 */
public class CredentialsPolicy {
}
