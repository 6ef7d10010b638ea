#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (listed in $1/aars.txt), puts their classes on the class
# path (target/classes) and has Debian's aapt make R.java and the resources APK that Robolectric loads.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
res=() packages=()
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  dir="$target/aars/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < "$target/aars.txt"
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
