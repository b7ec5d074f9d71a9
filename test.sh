#!/usr/bin/env bash
# Builds the app and runs its tests (Robolectric, with the stand-in server of stubs/server).
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B test "$@"
