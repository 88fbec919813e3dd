// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
