package com.jaldafen.glgamesonline;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
