package com.nd.commplatform.activity1;

public final class R {
}
