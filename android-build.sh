#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that dependency:copy put in OUT/aars (and OUT/test-aars) onto the
# class paths, links the app's and the AARs' resources with aapt2 into OUT/resources.ap_ with the app's R, writes one R
# class per library package with the app's final ids, and Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
out=${1:-$root/target}
fw=/usr/share/android-framework-res/framework-res.apk
work=$out/aar-work
gen=$out/generated-sources/r
mkdir -p "$work" "$out/classes" "$out/test-classes/com/android/tools" "$gen"

unpack() { # aar, classes dir
	local name d
	name=$(basename "$1" .aar); d=$work/$name
	rm -rf "$d"; unzip -q -o "$1" -d "$d"
	for jar in "$d"/classes.jar "$d"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
	done
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		aapt2 compile --dir "$d/res" -o "$work/$name.res.zip"
	fi
}
if [ ! -f "$work/.unpacked" ]; then
	for aar in "$out"/aars/*.aar; do unpack "$aar" "$out/classes"; done
	for aar in "$out"/test-aars/*.aar; do unpack "$aar" "$out/test-classes"; done
	touch "$work/.unpacked"
fi

rm -f "$work/app.res.zip"
aapt2 compile --dir "$root/src/main/res" -o "$work/app.res.zip"
libs=()
for z in "$work"/*.res.zip; do [ "$z" != "$work/app.res.zip" ] && libs+=(-R "$z"); done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -o "$out/resources.ap_" -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
	"${libs[@]}" -R "$work/app.res.zip" "${assets[@]}" --java "$gen" --output-text-symbols "$out/R.txt"

# One R class per library package, holding that library's symbols with the app's final ids
app=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
for d in "$work"/*/; do
	[ -f "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
	pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
	[ -n "$pkg" ] && [ "$pkg" != "$app" ] || continue
	mkdir -p "$gen/${pkg//.//}"
	awk -v pkg="$pkg" '
		NR == FNR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; arr[key] = ($1 == "int[]"); next }
		{ key = $2 " " $3; if (!(key in val) || seen[key]++) next; t = $2
		  if (!(t in types)) { types[t] = 1; order[++n] = t }
		  body[t] = body[t] "\t\tpublic static " (arr[key] ? "int[] " : "int ") $3 " = " (arr[key] ? "new int[]" : "") val[key] ";\n" }
		END { print "package " pkg ";\n\npublic final class R {"
		  for (i = 1; i <= n; i++) print "\tpublic static final class " order[i] " {\n" body[order[i]] "\t}"
		  print "}" }
	' "$out/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$app
PROPS
