#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml): puts the classes of the AARs that
# maven-dependency-plugin copied into target/aar on the class paths, and runs aapt to make R
# (app package and every library package) and target/resources.ap_, which Robolectric reads.
# Usage: build/prepare.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
x=$t/aar-x
mkdir -p "$x" "$t/classes" "$t/aar-test-classes"

# A changed AAR set leaves stale classes behind: start again from empty class folders.
list=$( (cd $t/aar && ls main test) | tr '\n' ' ')
if [ "$(cat $x/.list 2>/dev/null)" != "$list" ]; then
  rm -rf "$x" "$t/classes" "$t/aar-test-classes"
  mkdir -p "$x" "$t/classes" "$t/aar-test-classes"
  for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$x/$name" ] && continue
    unzip -q -o "$aar" -d "$x/$name"
    dest=$t/classes
    [ -f "$t/aar/main/$name.aar" ] || dest=$t/aar-test-classes
    for jar in "$x/$name/classes.jar" "$x/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
  done
  echo "$list" > "$x/.list"
fi

# aapt: the app's resources first (it wins on a clash), then each AAR's.
args=(-S src/main/res)
packages=()
for dir in "$x"/*/; do
  name=$(basename "$dir")
  [ -f "$t/aar/main/$name.aar" ] || continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
gen=$t/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
  -J "$gen" --extra-packages "$extra" -F $t/resources.ap_
# The app keeps its own Manifest class.
rm -f "$gen/com/seltarix/seller/Manifest.java"
