#!/bin/bash
# Run by Maven in generate-sources: puts the classes of every aar on the classpath, makes R for the
# app and each library package with Debian's aapt, and packs the resource apk that Robolectric reads.

set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # scope, classes folder
    mkdir -p "$2"
    for aar in "$T"/aar/"$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ "$1" = test ] && [ -e "$T/aar/main/$name.aar" ]; then continue; fi
        dir=$T/aar-x/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
            # aapt v1 does not read the aapt2 shorthand <id name="x"/>
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

RES=(-S src/main/res)
PACKAGES=()
for dir in "$T"/aar-x/*/; do
    [ -e "$T/aar/main/$(basename "$dir").aar" ] || continue
    if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then PACKAGES+=("$pkg"); fi
done
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ru.selbedex.fssp
EOF

