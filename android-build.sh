#!/usr/bin/env bash
# Run by the build (pom.xml, phase initialize) with the paths of the aars it resolved, joined by ':'.
# Each aar's classes join target/classes; Debian's aapt makes R for the app and every aar's
# package, and the resource apk that Robolectric loads, from the app's res and the aars'.
set -euo pipefail
mkdir -p target/aar target/classes target/generated-sources/r
res=(-S src/main/res)
packages=
for aar in ${1//:/ }; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    res+=(-S "$dir/res")
    packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"):
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "$packages" \
    -J target/generated-sources/r -F target/resources.ap_
