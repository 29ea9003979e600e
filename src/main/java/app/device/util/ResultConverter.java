package app.device.util;

import app.tv.lib.common.net.api.check.ApiResponse;
import app.tv.lib.common.net.api.check.ErrorCodeRegistry;
import app.net.checker.ResponseChecker;
import app.net.exception.ErrorCodeException;
import com.ralsadex.base.utils.NetUtils;

public class ResultConverter implements ResponseChecker {
    public ResultConverter(NetUtils utils) {}

    @Override
    public boolean accepts(Object response) {
        return response instanceof ApiResponse;
    }

    @Override
    public ErrorCodeException check(Object response) {
        ApiResponse result = (ApiResponse) response;
        // accepts rejects null, so this fires only when check is called without accepts first.
        if (result == null) {
            throw new NullPointerException();
        }
        // Created on the first check, before its codes set is read.
        if (ErrorCodeRegistry.instance == null) {
            ErrorCodeRegistry.instance = new ErrorCodeRegistry();
        }
        // The reply's code is reported as an error only when the registry lists it.
        return ErrorCodeRegistry.codes.contains(result.code) ? new ErrorCodeException(result.code, null) : null;
    }
}
