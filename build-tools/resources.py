#!/usr/bin/env python3
"""Unpacks the AARs (step "unzip") and compiles the app's resources and every unpacked library's resources with Debian's aapt (v1).

Usage: resources.py <project root> <build dir> <unpacked AARs dir> [unzip]
With "unzip", unpacks each target/aar-files/<artifact>.aar (copied there by maven-dependency-plugin)
into target/aars/<artifact>/ and stops. Otherwise it rewrites the copies that
aapt v1 can't read, writes R.java for the app and each library package into
target/generated-sources/r, the resource table to target/resources.ap_, and Robolectric's
test_config.properties.
"""
import glob, os, re, subprocess, sys, zipfile

root, target, aars = (os.path.abspath(a) for a in sys.argv[1:4])
framework = "/usr/share/android-framework-res/framework-res.apk"

if sys.argv[4:] == ["unzip"]:
    for aar in glob.glob(os.path.join(target, "aar-files", "*.aar")):
        out = os.path.join(aars, os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(out, "classes.jar")):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
    sys.exit(0)


def rewrite_library_values(res):
    """aapt v1 wants <item type="id">, no format on android: attrs, and ids declared before use."""
    used_ids = set()
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
        used_ids.update(re.findall(r'@id/([A-Za-z0-9_]+)', new))
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    if used_ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt-declared-ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n")
            for name in sorted(used_ids):
                f.write(f'  <item type="id" name="{name}"/>\n')
            f.write("</resources>\n")


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


libs = sorted(d for d in glob.glob(os.path.join(aars, "*")) if os.path.isdir(d))
res_dirs, packages = [], []
for lib in libs:
    res = os.path.join(lib, "res")
    marker = os.path.join(lib, ".rewritten")
    if os.path.isdir(res) and os.listdir(res):
        if not os.path.exists(marker):
            rewrite_library_values(res)
            open(marker, "w").close()
        res_dirs.append(res)
        packages.append(package_of(os.path.join(lib, "AndroidManifest.xml")))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
ap = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-S", os.path.join(root, "src", "main", "res")]
for res in res_dirs:
    cmd += ["-S", res]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["-I", framework, "-J", gen, "--extra-packages", ":".join(sorted(set(packages))), "-F", ap]
subprocess.run(cmd, check=True)

# Robolectric reads the app's resources through this file on the test class path.
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\n")
    f.write(f"android_merged_assets={assets}\n")
    f.write(f"android_resource_apk={ap}\n")
    f.write("android_custom_package=com.talvodex.android.newstoday\n")
