#!/usr/bin/env bash
# Runs in Maven's initialize phase, after dependency:copy-dependencies has copied every AAR into
# target/aars/: unpacks each, puts its classes on the class path (target/classes) and builds R and
# the resource package with Debian's aapt from the app's res/ and each AAR's res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res_args=() pkgs=()
for aar in "$T"/aars/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$T/classes" && unzip -qo "$OLDPWD/$dir/classes.jar"  -x 'META-INF/MANIFEST.MF' 2>/dev/null || true)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# The network library's own R (its layout and ids live in the app's res/).
pkgs+=(com.wzgiceman.rxretrofitlibrary)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
