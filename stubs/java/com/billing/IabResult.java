package com.billing;

/**
 * Stand-in for the market billing helper's result (not the market's code).
 */
public class IabResult {

    public static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }
}
