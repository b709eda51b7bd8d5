#!/usr/bin/env bash
# Lays out the app's AARs for the build: each AAR's classes.jar and libs/*.jar go into target/classes
# (its kotlin_module renamed per AAR, META-INF/services concatenated); its res/, R.txt and manifest
# go into target/aar/NNN-name, in classpath order.
set -euo pipefail
cp_file=$1; out=$2
classes=$out/classes; aars=$out/aar
rm -rf "$aars"; mkdir -p "$classes/META-INF/services" "$aars"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
n=0
for aar in $(tr ':' '\n' < "$cp_file" | grep '\.aar$'); do
  n=$((n + 1)); name=$(basename "$aar" .aar)
  dir=$aars/$(printf '%03d' $n)-$name; mkdir -p "$dir"
  rm -rf "$tmp/x"; mkdir -p "$tmp/x"; unzip -q -o "$aar" -d "$tmp/x"
  [ -d "$tmp/x/res" ] && cp -r "$tmp/x/res" "$dir/res"
  [ -f "$tmp/x/R.txt" ] && cp "$tmp/x/R.txt" "$dir/R.txt"
  [ -f "$tmp/x/AndroidManifest.xml" ] && cp "$tmp/x/AndroidManifest.xml" "$dir/AndroidManifest.xml"
  for jar in "$tmp/x/classes.jar" "$tmp/x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rm -rf "$tmp/j"; mkdir -p "$tmp/j"; unzip -q -o "$jar" -d "$tmp/j"; rm -f "$tmp/j/META-INF/MANIFEST.MF"
    for m in "$tmp/j"/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$tmp/j/META-INF/$name-$(basename "$m")"; done
    if [ -d "$tmp/j/META-INF/services" ]; then
      for s in "$tmp/j"/META-INF/services/*; do cat "$s" >> "$classes/META-INF/services/$(basename "$s")"; echo >> "$classes/META-INF/services/$(basename "$s")"; done
      rm -rf "$tmp/j/META-INF/services"
    fi
    cp -r "$tmp/j"/. "$classes"/
  done
done
echo "unpack.sh: $n AARs"
