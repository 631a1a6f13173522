#!/usr/bin/env python3
"""Build step (generate-sources): puts every AAR's classes on the class path, links the app's and
the libraries' res with Debian's aapt into one resource APK, writes the R classes and Robolectric's
test_config.properties.  Usage: android-res.py <target dir>"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
app_extra_packages = ["com.evraria.module_main", "com.hjq.bar"]

main_aars = sorted(glob.glob(os.path.join(target, "aar/main/*.aar")))
main_names = {os.path.basename(a) for a in main_aars}
test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aar/test/*.aar")))
             if os.path.basename(a) not in main_names]

classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
stamp = os.path.join(target, "aar/extracted.txt")
listing = "\n".join(os.path.basename(a) for a in main_aars + test_aars)
if not os.path.exists(stamp) or open(stamp).read() != listing:
    # The set of AARs changed: classes of the old set must not stay behind.
    for d in (classes, test_classes, os.path.join(target, "aar-res")):
        shutil.rmtree(d, ignore_errors=True)


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", name):
                continue
            out = os.path.join(into, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def fix_aapt1(path, text):
    """Rewrites the aapt2-only forms that Debian's aapt (aapt1) rejects."""
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    if "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    return text


res_dirs, assets, library_r = [], [], []
for aar in main_aars + test_aars:
    name = os.path.basename(aar)[:-4]
    into = test_classes if aar in test_aars else classes
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack_jar(io.BytesIO(z.read(entry)), into)
        if aar in test_aars:
            continue
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        res_root = os.path.join(target, "aar-res", name)
        for entry in z.namelist():
            if entry.endswith("/") or not entry.startswith(("res/", "assets/")):
                continue
            out = os.path.join(res_root, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(entry)
            if entry.startswith("res/") and entry.endswith(".xml"):
                data = fix_aapt1(entry, data.decode("utf-8")).encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
        if os.path.isdir(os.path.join(res_root, "res")):
            res_dirs.append(os.path.join(res_root, "res"))
        if os.path.isdir(os.path.join(res_root, "assets")):
            assets.append(os.path.join(res_root, "assets"))
        if "R.txt" in z.namelist():
            library_r.append((package, z.read("R.txt").decode("utf-8")))

with open(stamp, "w") as f:
    f.write(listing)

# Assets of the app and the libraries go into one folder for aapt's single -A.
merged_assets = os.path.join(target, "assets")
shutil.rmtree(merged_assets, ignore_errors=True)
os.makedirs(merged_assets)
for a in assets + [os.path.join(base, "src/main/assets")]:
    if os.path.isdir(a):
        shutil.copytree(a, merged_assets, dirs_exist_ok=True)

gen = os.path.join(target, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
symbols = os.path.join(target, "r-symbols")
os.makedirs(symbols, exist_ok=True)
apk = os.path.join(test_classes, "resources.ap_")
os.makedirs(test_classes, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-S", os.path.join(base, "src/main/res"), "-S", os.path.join(base, "stubs/res")]
for d in res_dirs:
    command += ["-S", d]
command += ["-A", merged_assets, "-J", gen, "--output-text-symbols", symbols, "-F", apk,
            "--extra-packages", ":".join(app_extra_packages)]
subprocess.run(command, check=True)

# Library R classes: each library's own symbols, with this build's values.
values = {}
for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    values[(rtype, name)] = (kind, value)
written = set(app_extra_packages + [app_package])
for package, text in library_r:
    if package in written:
        continue
    written.add(package)
    by_type = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        kind, rtype, name = parts[:3]
        if (rtype, name) in values:
            by_type.setdefault(rtype, []).append((values[(rtype, name)][0], name, values[(rtype, name)][1]))
    out = [f"package {package};\n\npublic final class R {{\n"]
    for rtype, fields in sorted(by_type.items()):
        out.append(f"  public static final class {rtype} {{\n")
        for kind, name, value in fields:
            out.append(f"    public static {kind} {name} = {value};\n")
        out.append("  }\n")
    out.append("}\n")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("".join(out))

config = os.path.join(test_classes, "com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
            f"android_custom_package={app_package}\n")
