#!/usr/bin/env bash
# android-prep.sh - turn the AARs Maven resolved into what javac, kotlinc, Surefire and Robolectric need.
# Run by exec-maven-plugin in generate-sources (see pom.xml); can be run by hand with the same arguments.
#   $1 aars.txt       colon-separated AAR paths in Maven's resolution order, written by dependency:build-classpath
#   $2 classes dir    every AAR's classes.jar (and libs/*.jar) is unzipped here: target/classes, so it is on the
#                     javac, kotlinc and Surefire class paths with no further configuration
#   $3 work dir       target/android: aar/NN-name/ (unpacked AARs), resources.ap_ (for Robolectric), R.txt
#   $4 R source dir   target/generated-sources/r: R.java for the app package and for every library package
#   $5 app package    e.g. com.ir.iseema
#   $6 manifest       src/main/AndroidManifest.xml
#   $7 res dir        src/main/res
#   $8 assets dir     src/main/assets (may be missing)
#   $9 framework-res  /usr/share/android-framework-res/framework-res.apk (Debian package android-framework-res)
set -euo pipefail
aars_file=$1 classes=$2 work=$3 rdir=$4 pkg=$5 manifest=$6 res=$7 assets=$8 framework=$9

command -v aapt >/dev/null || { echo "android-prep: aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prep: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip, quietly. Exit 11 = nothing left to extract (a classes.jar holding only META-INF) is fine;
# the "caution: excluded filename not matched" note (printed on stdout) is dropped.
unz() {
  local out rc=0
  out=$(unzip -qo "$@" 2>&1) || rc=$?
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then printf '%s\n' "$out" >&2; return "$rc"; fi
  printf '%s\n' "$out" | grep -v -e '^caution: excluded filename not matched' -e '^$' >&2 || true
}

rm -rf "$work/aar" "$rdir"
mkdir -p "$work/aar" "$rdir" "$classes"

res_args=(-S "$res")          # first -S wins: the app's own resources override the libraries'
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
extra=()
n_aar=0 n_res=0

IFS=: read -ra aars < "$aars_file" || true   # the file has no trailing newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  n_aar=$((n_aar + 1))
  # the index keeps Maven's order and separates same-named AARs (android.arch.core:runtime vs android.arch.lifecycle:runtime)
  dir="$work/aar/$(printf %02d "$n_aar")-$(basename "$aar" .aar)"
  unz "$aar" -d "$dir"
  # an AAR's classes.jar has no R classes: aapt makes them below (--extra-packages)
  [ -f "$dir/classes.jar" ] && unz "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unz "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); n_res=$((n_res + 1)); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$lib_pkg" ] && [ "$lib_pkg" != "$pkg" ]; then extra+=("$lib_pkg"); fi
done

extra_csv=$(printf '%s\n' "${extra[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
echo "android-prep: $n_aar AARs unzipped into $classes; $n_res res dirs; R for $pkg + $(tr ':' '\n' <<<"$extra_csv" | grep -c .) library packages"

# One aapt run makes R.java for every package and the resource table they index, so ids always agree.
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$rdir" \
  ${extra_csv:+--extra-packages "$extra_csv"} \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"
echo "android-prep: wrote $work/resources.ap_ and $(find "$rdir" -name R.java | wc -l) R.java files under $rdir"
