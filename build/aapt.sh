#!/usr/bin/env bash
# Unzips the .aar libraries that Maven copied (their classes into target/classes, their res/ for aapt),
# then runs Debian's aapt once for the app and every library: R for the manifest package, for
# com.soltaren.supertools and for each library package, and the packaged resources (.ap_) Robolectric loads.
# Arguments: the build directory, framework-res.apk.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"

res_args=()
packages=com.soltaren.supertools
for aar in "$aars"/files/*.aar; do
  dir=$aars/lib/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages=$packages:$package
done

# Test-only libraries (androidx.test monitor): one jar for surefire.
rm -rf "$aars/test" && mkdir -p "$aars/test"
for aar in "$aars"/test-files/*.aar; do
  unzip -q -o "$aar" classes.jar -d "$aars/test"
  mv "$aars/test/classes.jar" "$aars/test-classes.jar"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -F "$target/resources.ap_" \
  --extra-packages "$packages"
