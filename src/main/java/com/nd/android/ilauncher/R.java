package com.nd.android.ilauncher;

public final class R {}
