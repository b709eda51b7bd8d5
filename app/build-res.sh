#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2: compiles each AAR's res/ and the app's, links them
# (AARs as overlays in classpath order, the app last) into target/res/resources.ap_ and the app's R,
# then writes one R.java per library package from its R.txt with the final ids.
# Usage: build-res.sh <android-deps aar dir> <app res dir> <manifest> <assets dir> <out dir> <gen dir>
set -euo pipefail
aars=$1; appres=$2; manifest=$3; assets=$4; out=$5; gen=$6
here=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" "$gen"; mkdir -p "$out/compiled" "$gen"
# A second include apk for package android: the public framework resources newer than API 29.
mkdir -p "$out/stub"; printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$out/stub/AndroidManifest.xml"
aapt package -f -x -M "$out/stub/AndroidManifest.xml" -S "$here/android-stub/res" -F "$out/android-stub.apk"
overlays=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  z=$out/compiled/$(basename "$dir").zip
  aapt2 compile --dir "$dir/res" -o "$z"
  overlays+=(-R "$z")
done
aapt2 compile --dir "$appres" -o "$out/compiled/app.zip"
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
aapt2 link -I "$FW" -I "$out/android-stub.apk" "${overlays[@]}" -R "$out/compiled/app.zip" \
  --auto-add-overlay --manifest "$manifest" "${asset_args[@]}" --java "$gen" \
  --output-text-symbols "$out/R.txt" -o "$out/resources.ap_"
# Library R classes, merged per package.
declare -A pkgs
for dir in "$aars"/*/; do
  [ -f "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs[$pkg]+="$dir/R.txt "
done
for pkg in "${!pkgs[@]}"; do
  f=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  # shellcheck disable=SC2086
  sort -u ${pkgs[$pkg]} | awk -v pkg="$pkg" -v final="$out/R.txt" '
    BEGIN { while ((getline l < final) > 0) { split(l, a, " "); v = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[a[2] " " a[3]] = v } }
    { t = $2; n = $3; key = t " " n; if (seen[key]++) next
      v = (key in val) ? val[key] : ($1 == "int[]" ? "{ }" : "0")
      types[t] = 1; body[t] = body[t] "    public static final " $1 " " n " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' > "$f"
done
echo "build-res.sh: linked $(( ${#overlays[@]} / 2 )) AARs with resources, ${#pkgs[@]} library R classes"
