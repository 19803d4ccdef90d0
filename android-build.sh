#!/usr/bin/env bash
# Android part of the Maven build (called by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# links src/main/res with every library's res/ through Debian's aapt (R classes for the app and
# each library package, and the resource file that Robolectric reads).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
android=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$android/lib" "$android/r"
mkdir -p "$android/lib" "$android/r" "$target/classes" "$target/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$android"/aar/main/*.aar "$android"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$android/lib/$name
  unzip -q -o "$aar" -d "$dir"
  case $aar in
    */aar/main/*) classes=$target/classes ;;
    *) classes=$target/test-classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (such as extensions) through its module file
    unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt (v1) rejects some newer resource forms: rewrite them in the unpacked copy; framework-res
    # (API 29) has no android:lStar, which androidx.core >= 1.6 lists in a styleable
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$dir/res")
  fi
done

# aapt (v1) knows no navigation resources: in a copy of the app's res the graphs become xml
# resources (and @navigation/ references @xml/), and R.navigation names the same ids
app_res=$android/res
rm -rf "$app_res"
cp -r "$base/src/main/res" "$app_res"
graphs=()
if [ -d "$app_res/navigation" ]; then
  mkdir -p "$app_res/xml"
  for graph in "$app_res"/navigation/*.xml; do
    graphs+=("$(basename "$graph" .xml)")
    mv "$graph" "$app_res/xml/"
  done
  rmdir "$app_res/navigation"
  grep -rl '@navigation/' "$app_res" | xargs -r sed -i 's|@navigation/|@xml/|g'
  # a graph names its destinations before it declares them, which aapt accepts only as new ids
  sed -i 's|"@id/|"@+id/|g' "$app_res"/xml/*.xml
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$app_res" "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$android/r" -F "$android/resources.ap_"

if ((${#graphs[@]})); then
  r=$android/r/rs/fenlevik/pttandroidapp/R.java
  navigation="    public static final class navigation {"
  for graph in "${graphs[@]}"; do
    navigation+=$'\n'"$(sed -n '/public static final class xml {/,/}/p' "$r" | grep "public static final int $graph=")"
  done
  navigation+=$'\n'"    }"$'\n'"}"
  sed -i '$ d' "$r"
  printf '%s\n' "$navigation" >> "$r"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=rs.fenlevik.pttandroidapp
EOF
