#!/usr/bin/env python3
"""Android resource step of the Maven build (Gradle's part, done by hand).

Usage: resources.py <basedir> <target> <framework-res.apk>

- unpacks each AAR that Maven copied to <target>/aars: its classes.jar and libs/*.jar into
  <target>/classes, so they are on every class path;
- compiles each AAR's res/ and src/main/res with aapt2, links them against framework-res.apk into
  <target>/resources.ap_ (the apk Robolectric loads) and <target>/generated-sources/r/.../R.java;
- writes one R.java per library package, holding that AAR's symbols with the final ids.
"""
import glob
import os
import re
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack(aar, out_dir, classes):
    stamp = os.path.join(out_dir, ".done")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    with zipfile.ZipFile(aar) as z:
        z.extractall(out_dir)
    for jar in [os.path.join(out_dir, "classes.jar")] + glob.glob(os.path.join(out_dir, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes)
    open(stamp, "w").close()


def compile_res(res_dir, out_zip):
    if not os.path.isdir(res_dir) or not os.listdir(res_dir):
        return None
    run("aapt2", "compile", "--dir", res_dir, "-o", out_zip)
    return out_zip


def symbols(r_txt):
    """R.txt lines as {(type, name): (java type, value)}."""
    table = {}
    with open(r_txt) as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, final, gen_dir):
    by_type = {}
    for (kind, name) in names:
        if (kind, name) in final:
            by_type.setdefault(kind, []).append((name, final[(kind, name)]))
    path = os.path.join(gen_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as out:
        out.write(f"package {package};\n\npublic final class R {{\n")
        for kind in sorted(by_type):
            out.write(f"  public static final class {kind} {{\n")
            for name, (jtype, value) in sorted(by_type[kind]):
                if jtype == "int[]":
                    value = "{" + value.strip("{} ") + "}"
                out.write(f"    public static {jtype} {name} = {value};\n")
            out.write("  }\n")
        out.write("}\n")


def main(basedir, target, framework):
    classes = os.path.join(target, "classes")
    gen_dir = os.path.join(target, "generated-sources", "r")
    res_out = os.path.join(target, "res")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(res_out, exist_ok=True)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        stem = os.path.basename(aar)[:-4]
        out_dir = os.path.join(target, "aar", stem)
        unpack(aar, out_dir, classes)
        package = ET.parse(os.path.join(out_dir, "AndroidManifest.xml")).getroot().get("package")
        flat = os.path.join(res_out, stem + ".zip")
        if not os.path.exists(flat):
            compile_res(os.path.join(out_dir, "res"), flat)
        libraries.append((package, os.path.join(out_dir, "R.txt"), flat))

    app_flat = os.path.join(res_out, "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    app_flat = compile_res(os.path.join(basedir, "src", "main", "res"), app_flat)

    r_txt = os.path.join(target, "R.txt")
    cmd = ["aapt2", "link", "-I", framework, "--manifest",
           os.path.join(basedir, "src", "main", "AndroidManifest.xml"), "--auto-add-overlay",
           "--java", gen_dir, "--output-text-symbols", r_txt,
           "-o", os.path.join(target, "resources.ap_")]
    for _, _, flat in libraries:
        if os.path.exists(flat):
            cmd += ["-R", flat]
    if app_flat:
        cmd += ["-R", app_flat]
    run(*cmd)

    final = symbols(r_txt)
    merged = {}
    for package, lib_r, _ in libraries:
        if os.path.exists(lib_r):
            merged.setdefault(package, set()).update(symbols(lib_r).keys())
    for package, names in merged.items():
        if names:
            write_r(package, names, final, gen_dir)


if __name__ == "__main__":
    main(*sys.argv[1:4])
