#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven resolved (their classes onto the class path,
# their res into aapt), runs Debian's aapt once to make every R class and the packaged resources, and
# writes the test_config.properties that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

res_args=()
packages=()
unpack() { # $1 = aar file, $2 = class folder, $3 = "res" to hand its res to aapt
    local aar=$1 out=$2 dir
    dir="$target/aar/$(md5sum <<< "$aar" | cut -c1-8)-$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    if [ "${3:-}" = res ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt")
for aar in $main_aars; do
    unpack "$aar" "$target/classes" res
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
    grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# The 3dmap jar reads its offline-map city list from its asset offlinemapv4.png through the app's assets.
repo=$(tr ':' '\n' < "$target/aars-main.txt" | grep -m1 '/com/android/support/' | sed 's#/com/android/support/.*##')
unzip -qq -o "$repo/com/amap/api/3dmap/8.0.0/3dmap-8.0.0.jar" assets/offlinemapv4.png -d "$target"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$target/assets" \
    -I "$framework" -J "$target/generated-sources/aapt" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bravivo.lggs
PROPS
