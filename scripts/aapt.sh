#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class paths, and runs aapt once over the app's and the AARs' resources: R classes for the app
# and each library package, and the resource package (.ap_) that Robolectric reads.
set -e
FRAMEWORK_RES="$1"
BASE=$(pwd)
T="$BASE/target"
rm -rf "$T/aar-unpacked" "$T/generated-sources/aapt"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/aapt" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=""
PACKAGES=""
for scope in main test; do
    if [ "$scope" = main ]; then OUT="$T/classes"; else OUT="$T/test-classes"; fi
    for aar in "$T/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$T/aar-unpacked/$scope/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$OUT"
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            RES_ARGS="$RES_ARGS -S $dir/res"
        fi
        if [ -s "$dir/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            PACKAGES="${PACKAGES:+$PACKAGES:}$pkg"
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    -S "$BASE/src/main/res" $RES_ARGS \
    -A "$BASE/src/main/assets" \
    -J "$T/generated-sources/aapt" \
    -F "$T/android/resources.ap_" \
    ${PACKAGES:+--extra-packages $PACKAGES}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.lorravel.hatberhelp
PROPS
