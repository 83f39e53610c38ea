#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build directory: unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the classpath, makes R for the app and the
# libraries and the resources package with Debian's aapt, and writes the file through which
# Robolectric finds the manifest and that package.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes/com/android/tools" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
# Android 10's aapt refuses a format on framework attributes re-declared in a declare-styleable.
sed -i -E 's/<attr format="[a-z]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' "$target"/aar/constraintlayout-2*/res/values/values.xml
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
  > "$target/classes/com/android/tools/test_config.properties"
