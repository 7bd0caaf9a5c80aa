#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Copies src/main/java, less the files that the pom leaves out, to <build>/included-sources.
2. Unpacks each AAR that Maven copied to <build>/aars: its classes into <build>/classes,
   its res/ into <build>/aar-res (with the <id name=".."/> shorthand that Debian's aapt does not
   know rewritten as <item type="id" ..>).
3. Compiles the app's resources with every AAR's in one aapt call, writing R for the app, for
   its other modules and for each AAR, and <build>/resources.ap_.
4. Writes Robolectric's test_config.properties.
usage: prepare.py <project dir> <build dir> <excluded globs>
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

project, build, excluded = sys.argv[1], sys.argv[2], sys.argv[3].split()
java = os.path.join(project, "src/main/java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["fr.nordetec.dtticketing", "fr.nordetec.dtticketing.ui", "fr.nordetec.dtticketing.core"]


def copy_sources():
    out = os.path.join(build, "included-sources")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(java):
        for name in files:
            src = os.path.join(root, name)
            rel = os.path.relpath(src, java)
            if any(fnmatch.fnmatch(rel, pattern) for pattern in excluded):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    os.makedirs(out, exist_ok=True)


def unpack_aars():
    classes = os.path.join(build, "classes")
    res_root = os.path.join(build, "aar-res")
    packages, res_dirs = [], []
    for aar in sorted(os.listdir(os.path.join(build, "aars"))):
        name = aar[:-len(".aar")]
        with zipfile.ZipFile(os.path.join(build, "aars", aar)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            stamp = os.path.join(res_root, name + ".done")
            res_dir = os.path.join(res_root, name)
            if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                res_dirs.append(res_dir)
            if os.path.exists(stamp) and os.path.isdir(classes):
                continue
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar_path = os.path.join(res_root, name + "-" + entry.replace("/", "_"))
                    os.makedirs(res_root, exist_ok=True)
                    with open(jar_path, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar_path) as jar:
                        for member in jar.namelist():
                            if member.endswith(".class") or member.endswith(".kotlin_module"):
                                jar.extract(member, classes)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    data = z.read(entry)
                    if entry.endswith(".xml") and entry.startswith("res/values"):
                        text = data.decode("utf-8")
                        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                        data = text.encode("utf-8")
                    dst = os.path.join(res_dir, entry[len("res/"):])
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    with open(dst, "wb") as f:
                        f.write(data)
            open(stamp, "w").close()
    return packages, res_dirs


def compile_resources(packages, res_dirs):
    r_dir = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    extra = [p for p in APP_PACKAGES + packages if p != "fr.quabelia.ticketing"]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(project, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(project, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(build, "resources.ap_"),
            "--extra-packages", ":".join(dict.fromkeys(extra))]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(build, "resources.ap_"))
        f.write("android_custom_package=fr.quabelia.ticketing\n")


copy_sources()
compile_resources(*unpack_aars())
write_test_config()
