# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their res/ is linked
# with the app's by Debian's aapt into target/app.ap_ and the R classes in target/gen, for Robolectric too.
set -e
cd "$(dirname "$0")"
rm -rf target/aars target/gen
mkdir -p target/aars target/gen target/classes/com/android/tools
S= P=
for a in target/aar/*.aar; do
  d=target/aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] || continue
  sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml 2>/dev/null || true
  S="$S -S $d/res" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ -J target/gen
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/target/app.ap_ $PWD/src/main/AndroidManifest.xml \
  > target/classes/com/android/tools/test_config.properties
