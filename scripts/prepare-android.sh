#!/usr/bin/env bash
# Build step run by Maven (generate-sources): fetches React Native's AAR from its npm package,
# unpacks every AAR's classes.jar and libs/*.jar into target/classes (where javac and the tests
# find them), and packages the manifest and resources with aapt, generating the R classes. The Java
# sources of react-native-view-shot and react-native-update (npm) are unpacked next to the R classes.
set -euo pipefail
base=${1:-$(pwd)}
target="$base/target"
aars="$target/aars"
unpacked="$target/aar-unpacked"
gen="$target/generated-sources/r"
mkdir -p "$aars" "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

rn="$aars/react-native-0.63.4.aar"
if [ ! -f "$rn" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent react-native@0.63.4 >/dev/null \
    && tar xzf react-native-0.63.4.tgz package/android/com/facebook/react/react-native/0.63.4/react-native-0.63.4.aar)
  cp "$tmp/package/android/com/facebook/react/react-native/0.63.4/react-native-0.63.4.aar" "$rn"
  rm -rf "$tmp"
fi

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
    done
    rm -rf "$target/classes/META-INF/versions"
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

npm_sources=(react-native-view-shot-3.1.2 react-native-update-7.0.0)
mkdir -p "$target/npm"
for npm_pkg in "${npm_sources[@]}"; do
  [ -f "$target/npm/$npm_pkg.tgz" ] || (cd "$target/npm" && npm pack --silent "${npm_pkg%-*}@${npm_pkg##*-}" >/dev/null)
done
update_res="$target/npm/react-native-update-res"
rm -rf "$update_res" && mkdir -p "$update_res"
tar xzf "$target/npm/react-native-update-7.0.0.tgz" -C "$update_res" --strip-components=5 package/android/src/main/res
res_args+=(-S "$update_res")
packages+=(cn.reactnative.modules.update)

main="$base/src/main"
extra=$(IFS=:; echo "com.qx.permission:com.obtaren.easdk:${packages[*]}")
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# react-native-view-shot and react-native-update ship their Android part as Java source only: it
# joins the generated sources (react-native-update's res and R package go to aapt above).
for npm_pkg in "${npm_sources[@]}"; do
  tar xzf "$target/npm/$npm_pkg.tgz" -C "$gen" --strip-components=5 package/android/src/main/java
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=com.qx.qmflh
PROPS
