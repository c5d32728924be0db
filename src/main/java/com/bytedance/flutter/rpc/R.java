package com.bytedance.flutter.rpc;

public final class R {}
